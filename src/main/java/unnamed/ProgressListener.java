/*
 * Callback that receives a float progress value for the item with the given id.
 */
package unnamed;

public interface ProgressListener {

    void onProgress(int id, float progress);

}
