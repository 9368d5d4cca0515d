package com.example.administrator.zgscsc.activity;

import com.example.administrator.zgscsc.ercigaiban.activity.Shouye_QueryActivity;

/**
 * Opened by the category screen's search icon with no extras: the same search as the home page's
 * (Shouye_QueryActivity).
 */
public class QueryActivity extends Shouye_QueryActivity {
}
