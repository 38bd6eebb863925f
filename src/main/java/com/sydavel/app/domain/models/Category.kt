/*
 * Category is made Parcelable by hand. writeToParcel and the Parcel constructor must read and
 * write the same fields in the same order and types, and the type enum travels as its name.
 */
package com.sydavel.app.domain.models

import android.os.Parcel
import android.os.Parcelable

data class Category(
    val categoryId:   String,
    val categoryName: String,
    val parentId:     Int = 0,
    val type:         ContentType = ContentType.LIVE
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        ContentType.valueOf(parcel.readString()!!)
    )
    override fun writeToParcel(p: Parcel, f: Int) {
        p.writeString(categoryId)
        p.writeString(categoryName)
        p.writeInt(parentId)
        p.writeString(type.name)
    }
    override fun describeContents() = 0
    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(p: Parcel) = Category(p)
        override fun newArray(s: Int) = arrayOfNulls<Category>(s)
    }
}
