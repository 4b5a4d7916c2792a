// Stand-in for the maker's ppthird module: the kind of content a share carries.
package com.ixdevex.ppthird;

public enum ThirdShareType {
    DEFAULT
}
