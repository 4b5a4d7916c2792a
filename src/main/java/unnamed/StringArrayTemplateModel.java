/*
 * Exposes a string array to FreeMarker as a sequence, wrapping each element in a SimpleScalar on
 * first access and reusing that wrapper afterwards. The cache is allocated on the first get, sized
 * to the array; indices are not checked, so an out-of-range index throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import freemarker.template.SimpleScalar;
import freemarker.template.TemplateModel;
import freemarker.template.TemplateScalarModel;
import freemarker.template.TemplateSequenceModel;

public class StringArrayTemplateModel implements TemplateSequenceModel {

    private String[] values;
    private TemplateScalarModel[] cache;

    public StringArrayTemplateModel(String[] values) {
        this.values = values;
    }

    @Override
    public TemplateModel get(int index) {
        if (cache == null) {
            cache = new TemplateScalarModel[values.length];
        }
        TemplateScalarModel result = cache[index];
        if (result == null) {
            result = new SimpleScalar(values[index]);
            cache[index] = result;
        }
        return result;
    }

    @Override
    public int size() {
       return values.length;
    }
}
