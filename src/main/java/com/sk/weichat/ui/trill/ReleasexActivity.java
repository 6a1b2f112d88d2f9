package com.sk.weichat.ui.trill;

import com.sk.weichat.ui.base.BaseActivity;

/** The release screen, outside this project. */
public class ReleasexActivity extends BaseActivity {
}
