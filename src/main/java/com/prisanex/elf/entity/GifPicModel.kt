/*
 * Carries a file path plus a long identifier between Android components as a Parcelable, writing
 * and reading the fields in the same order: path, then flag.
 */
package com.prisanex.elf.entity

import android.os.Parcel
import android.os.Parcelable

class GifPicModel(val path: String, private val flag: Long // 唯一标识
) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty path.
     */
    constructor(parcel: Parcel) : this(parcel.readString()?:"", parcel.readLong()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeLong(flag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GifPicModel> {
        override fun createFromParcel(parcel: Parcel): GifPicModel {
            return GifPicModel(parcel)
        }

        override fun newArray(size: Int): Array<GifPicModel?> {
            return arrayOfNulls(size)
        }
    }
}
