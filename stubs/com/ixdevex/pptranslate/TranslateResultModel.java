// Stand-in for the maker's pptranslate module: a translation reply (server code and text per language).
package com.ixdevex.pptranslate;

import java.util.Map;

public class TranslateResultModel {
    public int responseCodeValue = -1;
    public Map<String, String> resultMap;
}
