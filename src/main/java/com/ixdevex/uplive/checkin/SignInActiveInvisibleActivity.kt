package com.ixdevex.uplive.checkin

import android.os.Bundle
import com.ixdevex.uplive.base.BaseUpActivity

/**
 * A see-through step that opens the check-in center on its check-in tab (extra "enter_from" says
 * which page sent the user) and closes itself.
 */
class SignInActiveInvisibleActivity : BaseUpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignInMainActivity.startActivity(this, from = intent.getIntExtra("enter_from", 0))
        finish()
    }
}
