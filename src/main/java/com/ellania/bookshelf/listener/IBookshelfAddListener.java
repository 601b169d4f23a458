/*
 * Declares one no-argument callback that implementers receive for a bookshelf add.
 */
package com.ellania.bookshelf.listener;

public interface IBookshelfAddListener {

    void onBookshelfAdd();

}
