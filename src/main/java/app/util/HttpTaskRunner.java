/*
 * Carries the owner, url and body from HttpTask.start onto the worker thread. run copies them into
 * locals, each kept or replaced by null depending on a guard value, and calls performRequest only
 * when GuardedAccess.hashKey() and QueryHelper.keyHash() are both non-positive.
 */
package app.util;

import app.access.kit.DrawKit;

import app.menu.MenuStrings;

import app.guard2.GuardedAccess;

import app.proxy.QueryHelper;

import main.FieldGuards;

final class HttpTaskRunner implements Runnable
{
    private HttpTask owner;
    private String url;
    private String body;

    HttpTaskRunner(final HttpTask owner, final String url, final String body) {
        this.owner = owner;
        this.url = url;
        this.body = body;
    }

    @Override
    public final void run() {
        HttpTask owner;
        if (MenuStrings.seedHash() < 0) {
            owner = this.owner;
        }
        else {
            owner = null;
        }
        String url;
        if (DrawKit.branchKey() > 0) {
            url = this.url;
        }
        else {
            url = null;
        }
        String body;
        if (FieldGuards.hashConstant() > 0) {
            body = null;
        }
        else {
            body = this.body;
        }
        if (GuardedAccess.hashKey() <= 0) {
            if (QueryHelper.keyHash() <= 0) {
                owner.performRequest(url, body);
            }
        }
    }
}
