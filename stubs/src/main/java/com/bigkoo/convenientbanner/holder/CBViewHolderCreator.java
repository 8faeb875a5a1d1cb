/* Small working replacement: makes a new page holder for the banner each time one is needed. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
