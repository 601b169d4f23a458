/*
 * Holds one greenDAO session over a database. Each of the two DAOs gets its own copy of the shared
 * config, with an identity scope of the given type. Each DAO is registered against its entity
 * class so the base session can route entity operations to it. Callers fetch the DAOs through the
 * getters, and clear() drops cached entities from both scopes.
 */
package com.ellania.reader.gen;

import com.ellania.reader.component.reader.dao.BookMarkBean;
import com.ellania.reader.component.reader.dao.BookRecordBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO (database access object) entities. You can use DaoSession to access your entities.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bookMarkBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;

    private final BookMarkBeanDao bookMarkBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same config map; the map must hold an entry for both DAO classes.
        bookMarkBeanDaoConfig = daoConfigMap.get(BookMarkBeanDao.class).clone();
        bookMarkBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        bookMarkBeanDao = new BookMarkBeanDao(bookMarkBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);

        registerDao(BookMarkBean.class, bookMarkBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
    }
    
    /**
     * Empties both identity scopes, so later loads read rows from the database again instead of
     * returning cached instances.
     */
    public void clear() {
        bookMarkBeanDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
    }

    public BookMarkBeanDao getBookMarkBeanDao() {
        return bookMarkBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

}
