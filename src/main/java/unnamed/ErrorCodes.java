/*
 * Holds two string constants, named as a normal code and an error code.
 */
package unnamed;

public class ErrorCodes {
    
    
    public static final String NORMAL_CODE = "N000000";
    
    public static final String ERROR_CODE = "E000210";

}
