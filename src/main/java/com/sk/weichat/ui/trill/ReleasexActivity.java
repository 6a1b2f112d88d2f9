package com.sk.weichat.ui.trill;

import com.sk.weichat.ui.base.BaseActivity;

/** The release screen; its own content is outside this project. */
public class ReleasexActivity extends BaseActivity {
}
