/*
 * Ten integer result constants, 9990 through 9999, each field named after its own value, so
 * callers can compare against these numbers.
 */
package unnamed;

public class ResultCodes
{
  public static final int code9999 = 9999;
  public static final int code9998 = 9998;
  public static final int code9997 = 9997;
  public static final int code9996 = 9996;
  public static final int code9995 = 9995;
  public static final int code9994 = 9994;
  public static final int code9993 = 9993;
  public static final int code9992 = 9992;
  public static final int code9991 = 9991;
  public static final int code9990 = 9990;
}
