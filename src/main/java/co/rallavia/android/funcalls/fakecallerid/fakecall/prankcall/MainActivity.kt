package co.rallavia.android.funcalls.fakecallerid.fakecall.prankcall

import androidx.appcompat.app.AppCompatActivity

/** The fake call screen that NameActivity's btnstartfake opens. */
class MainActivity : AppCompatActivity()
