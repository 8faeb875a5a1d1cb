/* Small working replacement for the smart refresh layout's layout type; the app only uses it as the
 * type handed to its listeners and header/footer callbacks. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
