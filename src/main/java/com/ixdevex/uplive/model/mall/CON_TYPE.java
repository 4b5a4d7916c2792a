/*
 * Lists the values an order's conType can take, UNKNOW among them.
 */
package com.ixdevex.uplive.model.mall;

public enum CON_TYPE {
    DE, GP, HY, UNKNOW, WG
}

