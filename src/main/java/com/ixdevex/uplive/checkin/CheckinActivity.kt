package com.ixdevex.uplive.checkin

/** The check-in center under the name pushes and the web bridge open it by. */
class CheckinActivity : SignInMainActivity()
