package com.jallavio.cloud_keyuan.ui;

/**
 * OEM合作 (Mine tab): OEM requests go to the business manager, whose phone and WeChat the agent
 * page already gives, so this screen is that contact page.
 */
public class OemActivity extends AgentActivity {
}
