/*
 * Checks that TestingManager asks a variant check only once per test name and keeps a non-empty
 * answer. It also checks that the manager asks again after an empty answer, and returns the
 * default for a name that was never registered. The last test checks that VariantSelector picks by
 * weight. CountingCheck records every question, so the tests can assert how often the manager
 * asked.
 */
package com.lordavio.sdk.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestingManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A check that gives its answers in turn and counts how often it is asked. */
    private static class CountingCheck implements VariantCheck {
        private final Iterator<String> answers;
        int asked;

        CountingCheck(String... answers) {
            this.answers = Arrays.asList(answers).iterator();
        }

        @Override
        public String getVariantName(Context context) {
            asked++;
            // The answers run out after the ones given, so any extra question throws
            // NoSuchElementException and fails the test.
            return answers.next();
        }
    }

    @Test
    public void aVariantIsAskedOnceThenKept() {
        CountingCheck check = new CountingCheck("red", "blue");
        TestingManager.getInstance().addVariant("button_color", check);

        assertEquals("red", TestingManager.getInstance().getVariantValue(context, "button_color", "grey"));
        assertEquals("red", TestingManager.getInstance().getVariantValue(context, "button_color", "grey"));
        assertEquals(1, check.asked);
    }

    @Test
    public void anEmptyAnswerIsAskedAgainAndAnUnknownTestGetsTheDefault() {
        CountingCheck check = new CountingCheck("", "blue");
        // A new manager keeps this test apart from variants already registered on the shared
        // instance.
        TestingManager manager = new TestingManager();
        manager.addVariant("layout", check);

        assertEquals("", manager.getVariantValue(context, "layout", "list"));
        // The empty first answer was not kept, so the second call asks again and gets the second
        // answer.
        assertEquals("blue", manager.getVariantValue(context, "layout", "list"));
        assertEquals(2, check.asked);
        assertEquals("list", manager.getVariantValue(context, "unknown", "list"));
    }

    @Test
    public void selectorChoosesByWeight() {
        // A selector with no variants chooses nothing.
        assertNull(new VariantSelector().chooseVariant());

        // The weights 0, 1 and 3 add up to 4, and the zero-weight variant must never be drawn.
        VariantSelector selector = new VariantSelector.Builder()
                .addVariant(new Variant("never", 0f))
                .addVariant(new Variant("rare", 1f))
                .addVariant(new Variant("often", 3f))
                .createSelector();
        int often = 0;
        for (int i = 0; i < 4000; i++) {
            String name = selector.chooseVariant();
            assertNotEquals("never", name);
            if ("often".equals(name)) {
                often++;
            }
        }
        // 3 of 4 draws on average; this band is more than 10 standard deviations wide
        assertEquals(3000, often, 300);
    }
}
