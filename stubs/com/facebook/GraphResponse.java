/*
 * Stand-in for the Facebook SDK: the answer of a Graph request.
 */
package com.facebook;

public class GraphResponse {
}
