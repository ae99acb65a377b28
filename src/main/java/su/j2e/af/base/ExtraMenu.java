/*
 * A pluggable menu piece that inflates its items and reports whether it handled a click.
 */
package su.j2e.af.base;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface ExtraMenu {
	void inflateMenu(MenuInflater menuInflater, Menu menu);
	boolean onMenuItemClick(MenuItem item);
}
