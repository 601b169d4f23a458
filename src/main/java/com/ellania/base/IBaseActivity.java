/*
 * Abstract base activity that gives subclasses RxActivity's lifecycle events for binding Rx
 * streams.
 */
package com.ellania.base;

import com.trello.rxlifecycle2.components.RxActivity;

public abstract class IBaseActivity extends RxActivity {
}
