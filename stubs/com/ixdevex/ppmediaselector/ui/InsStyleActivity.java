// Stand-in for the maker's ppmediaselector module (a media picker): the picker opened in its Instagram-like style; it picks the same way.
package com.ixdevex.ppmediaselector.ui;

public class InsStyleActivity extends MatisseActivity {
}
