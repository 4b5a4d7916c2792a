// Stand-in for the app's stream object over the Tencent TRTC SDK (the SDK is not rebuilt here; StreamFactory makes the
// Zego object). Only its type is asked (StreamSdkManager.SDKName), so it is never created.
package unnamed;

import com.ixdevex.pplive.stream.StreamObject;

public abstract class TrtcStream extends StreamObject {
}
