package com.example.administrator.zgscsc.sc_activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Only its name is used (Erci_FenleiActivity's log tag); nothing opens it.
 */
public class FenleiActivity extends AppCompatActivity {
}
