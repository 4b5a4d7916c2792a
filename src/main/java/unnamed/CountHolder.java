/*
 * Mutable holder that exposes one int count as a public field.
 */
package unnamed;

public class CountHolder{
    public int count;

    public CountHolder(int count){
        this.count=count;
    }

}
