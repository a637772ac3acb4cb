// Stand-in for the Fyber offer wall's request-handler type (not served). It is the in-tree
// RequestHandler under its other name, so every handler has the one handle method.
package com.fyber.offerwall;

public interface ResponseData extends RequestHandler {
}
