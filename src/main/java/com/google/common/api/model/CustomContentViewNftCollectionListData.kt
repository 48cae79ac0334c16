/*
 * Market list reply: rows of product id, type, name and price.
 */
package com.google.common.api.model

data class CustomContentViewNftCollectionListData(val rows: List<Row>?) {
    data class Row(val productId: String?, val type: Int, val name: String?, val price: Int)
}
