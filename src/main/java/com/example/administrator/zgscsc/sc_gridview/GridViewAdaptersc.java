package com.example.administrator.zgscsc.sc_gridview;

/**
 * Named only as the type of Erci_FenleiActivity's mAdapter field, which is never assigned or used.
 */
public class GridViewAdaptersc {
}
