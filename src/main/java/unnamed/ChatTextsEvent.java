/*
 * Bus event with one untyped public texts payload, null unless set.
 */
package unnamed;


public class ChatTextsEvent {
    public Object texts;
}
