/*
 * Handler on a given Looper, used to post RecentDaoImpl callbacks.
 */
package com.ixdevex.uplive.friend.im.message.net

import android.os.Handler
import android.os.Looper

class RecentDaoHandler(looper: Looper) : Handler(looper)
