/* Small working replacement for the smart refresh layout's kernel type, handed to header/footer onInitialized. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
