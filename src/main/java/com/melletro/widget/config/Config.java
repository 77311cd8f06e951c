package com.melletro.widget.config;

/**
 * Конфигурация приложения
 */
public class Config {

    /**
     * AppID поставщика рекламных блоков StartApp
     */
    public static final String STARTAPP_SDK_APPID = "YOUR_STARTAPP_APP_ID";

}
