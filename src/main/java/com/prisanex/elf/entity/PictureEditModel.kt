/*
 * Supplies a fixed, ordered list of seven picture-edit icon pairs, each holding a normal and a
 * selected drawable resource id.
 */
package com.prisanex.elf.entity

import com.prisanex.elf.R

class PictureEditModel(val norRes: Int, val selRes: Int) {
    companion object {
        @JvmStatic
        fun loadData(): ArrayList<PictureEditModel> {
            val list = ArrayList<PictureEditModel>()
            list.add(PictureEditModel(R.mipmap.ic_picture_edit1, R.mipmap.ic_picture_edit1_sel))
            list.add(PictureEditModel(R.mipmap.ic_picture_edit2, R.mipmap.ic_picture_edit2_sel))
            // Entries three and five reuse the normal icon as their selected icon, so they look
            // the same in both states.
            list.add(PictureEditModel(R.mipmap.ic_picture_edit3, R.mipmap.ic_picture_edit3))
            list.add(PictureEditModel(R.mipmap.ic_picture_edit4, R.mipmap.ic_picture_edit4_sel))
            list.add(PictureEditModel(R.mipmap.ic_picture_edit5, R.mipmap.ic_picture_edit5))
            list.add(PictureEditModel(R.mipmap.ic_picture_edit6, R.mipmap.ic_picture_edit6_sel))
            list.add(PictureEditModel(R.mipmap.ic_picture_edit7, R.mipmap.ic_picture_edit7_sel))
            return list
        }
    }

}
