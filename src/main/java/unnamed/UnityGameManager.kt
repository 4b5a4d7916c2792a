package unnamed

import com.unity3d.player.UnityPlayer
import com.unity3d.view.UnityScenesLoadManager

/** The app's access to the Unity game engine: i() is the one instance, m() the shared Unity player (null until a scene view put it up). */
class UnityGameManager private constructor() {

    fun m(): UnityPlayer? = UnityScenesLoadManager.getInstance(ContextProvider.appContext()).unityPlayer

    companion object {
        private val INSTANCE = UnityGameManager()

        @JvmStatic
        fun i(): UnityGameManager = INSTANCE
    }
}
