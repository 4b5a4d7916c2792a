/*
 * Holds a case-mode name; UPPERCASE and LOWERCASE are shared instances named after themselves, and
 * name can be changed through setName or directly.
 */
package unnamed;

public class CaseMode {
    public static final CaseMode UPPERCASE = new CaseMode("UPPERCASE");
    public static final CaseMode LOWERCASE = new CaseMode("LOWERCASE");

    public String name;

    public CaseMode(String name) {
        setName(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
