// Stand-in for the Fyber SDK's request type (not served): only passed around by the offer-wall pieces.
package com.fyber.requesters;

public class Request {
}
