/*
 * Pairs a display name with an int image id and defines equality by the name alone.
 */
package com.ellania.model.bean;

import java.io.Serializable;

public class MyListBean implements Serializable {
  private static final long serialVersionUID = 8755082889223618745L;
  private int imageID;
  private String itemName;

  public MyListBean() {
    super();
  }

  public MyListBean(String itemName, int imageID) {
    this.itemName = itemName;
    this.imageID = imageID;
  }

  public int getImageID() {
    return imageID;
  }

  public void setImageID(int imageID) {
    this.imageID = imageID;
  }

  public String getItemName() {
    return itemName;
  }

  public void setItemName(String itemName) {
    this.itemName = itemName;
  }

  /**
   * Only itemName counts: ("A", 1) equals ("A", 2), and two beans with null names are equal, while
   * imageID is ignored.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MyListBean that = (MyListBean) o;

    return itemName != null ? itemName.equals(that.itemName) : that.itemName == null;

  }

  /**
   * Matches equals by hashing only the name, with 0 for a null name, so equal beans always share a
   * hash code.
   */
  @Override
  public int hashCode() {
    return itemName != null ? itemName.hashCode() : 0;
  }
}
