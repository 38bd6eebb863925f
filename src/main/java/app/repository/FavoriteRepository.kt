/*
 * Wraps FavoriteDao so callers deal with Favorite models instead of FavoriteEntity rows; the
 * private mappers at the bottom copy the same seven fields in each direction. Reads are Flows that
 * re-map every list the DAO emits, while writes are suspend calls handed straight to the DAO and
 * must run inside a coroutine.
 */
package app.repository

import com.sydavel.app.data.database.dao.FavoriteDao
import com.sydavel.app.data.database.entities.FavoriteEntity
import com.sydavel.app.domain.models.Favorite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FavoriteRepository(
    private val favoriteDao: FavoriteDao
) {

    fun observeAll(): Flow<List<Favorite>> =
        favoriteDao.observeFavorites().map { list ->
            list.map { it.toFavorite() }
        }

    /**
     * Unlike observeAll, the DAO flow is returned unmapped because it already carries a plain
     * Boolean.
     */
    fun observeByContent(contentId: Int, type: String): Flow<Boolean> =
        favoriteDao.observeIsFavorite(contentId, type)

    suspend fun insert(favorite: Favorite) {
        favoriteDao.upsert(favorite.toEntity())
    }

    suspend fun delete(contentId: Int, contentType: String) {
        favoriteDao.delete(contentId, contentType)
    }

    suspend fun deleteAll() {
        favoriteDao.deleteAll()
    }


    // MAPPERS

    private fun FavoriteEntity.toFavorite() = Favorite(
        id = id,
        contentId = contentId,
        contentType = contentType,
        name = name,
        icon = icon,
        categoryId = categoryId,
        addedAt = addedAt
    )

    /**
     * The inverse of toFavorite; both mappers must list the same fields, or a saved favorite would
     * lose id or addedAt.
     */
    private fun Favorite.toEntity() = FavoriteEntity(
        id = id,
        contentId = contentId,
        contentType = contentType,
        name = name,
        icon = icon,
        categoryId = categoryId,
        addedAt = addedAt
    )
}
