// Stand-in for the media-picker library's PickerMediaParameter (not served by any registry): a type
// only, the input type of the picker's ActivityResultLauncher.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
}
