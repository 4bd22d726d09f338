// Stand-in for LitePal's LitePalSupport (not served by any registry): an empty base class of the
// app's entities.
package org.litepal.crud;

public class LitePalSupport {
}
