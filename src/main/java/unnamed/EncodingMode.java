/*
 * Named mode objects that each hold a string value. Three shared constants are predefined, but
 * value is public and settable, so changing it on a constant affects every user of that constant.
 */
package unnamed;

public class EncodingMode
{
    public static final EncodingMode MODE_U_COLON = new EncodingMode("WITH_U_AND_COLON");
    public static final EncodingMode MODE_V = new EncodingMode("WITH_V");
    public static final EncodingMode MODE_U_UNICODE = new EncodingMode("WITH_U_UNICODE");
    public String value;

    public EncodingMode(String value)
    {
        setValue(value);
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
