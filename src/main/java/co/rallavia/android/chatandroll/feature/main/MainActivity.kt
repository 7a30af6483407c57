package co.rallavia.android.chatandroll.feature.main

import androidx.appcompat.app.AppCompatActivity

/** The screen that NameActivity's start button opens once a name is saved. */
class MainActivity : AppCompatActivity()
