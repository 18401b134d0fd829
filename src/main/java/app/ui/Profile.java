/*
 * Plain data holder whose constructor gives title and tag the empty string, limit 50, and index
 * and timer 0.
 */
package app.ui;

import app.proxy.QueryHelper;

public final class Profile
{
    public String title;
    public String icon;
    public int count;
    public String label;
    public int limit;
    public int points;
    public String tag;
    public int lives;
    public int timer;
    public int index;
    public int cost;
    public int power;

    public Profile()
    {
	title = QueryHelper.emptyString();
	index = 0;
	limit = 50;
	timer = 0;
	tag = QueryHelper.emptyString();
    }
}
