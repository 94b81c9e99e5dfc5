/*
 * Builds the greenDAO session's two DAOs, for EatHistory and FavoriteFood, from the map of configs
 * it is given. Each DaoConfig is cloned before its identity scope is set, so this session's scope
 * stays apart from the map's entry. The DAOs are then registered under their entity classes, which
 * lets the base session find the DAO for an entity.
 */
package unnamed;

import com.dornenex.nutritionscale.db.dao.EatHistoryDao;
import com.dornenex.nutritionscale.db.dao.FavoriteFoodDao;
import com.dornenex.nutritionscale.entity.EatHistory;
import com.dornenex.nutritionscale.entity.FavoriteFood;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig eatHistoryConfig;
    public final DaoConfig favoriteFoodConfig;

    public final EatHistoryDao eatHistoryDao;
    public final FavoriteFoodDao favoriteFoodDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold a config for this DAO class; if it does not, get returns null and
        // clone throws NullPointerException.
        eatHistoryConfig = daoConfigMap.get(EatHistoryDao.class).clone();
        eatHistoryConfig.initIdentityScope(type);

        favoriteFoodConfig = daoConfigMap.get(FavoriteFoodDao.class).clone();
        favoriteFoodConfig.initIdentityScope(type);

        eatHistoryDao = new EatHistoryDao(eatHistoryConfig, this);
        favoriteFoodDao = new FavoriteFoodDao(favoriteFoodConfig, this);

        registerDao(EatHistory.class, eatHistoryDao);
        registerDao(FavoriteFood.class, favoriteFoodDao);
    }

    /**
     * Empties both identity caches, so entities cached by this session are no longer returned from
     * them.
     */
    public void clearIdentityScopes() {
        eatHistoryConfig.clearIdentityScope();
        favoriteFoodConfig.clearIdentityScope();
    }

}
