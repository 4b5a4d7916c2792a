// Stand-in for the Facebook SDK (sign-in, not rebuilt here): a Graph API reply (none is ever made here).
package com.facebook;

public class GraphResponse {
}
