package com.ixdevex.uplive.profile.ui;

/** The photo crop screen under the name the H5 bridge opens it by (WebViewBridge.startCropPhoto). */
public class CropActivity extends CropNewActivity {
}
