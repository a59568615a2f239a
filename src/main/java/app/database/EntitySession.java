/*
 * Builds one greenDAO session over a single database: the constructor takes the shared per-DAO
 * configurations, gives each a private copy with the requested identity scope, creates the seven
 * entity DAOs on those copies, and registers each DAO under its entity class. Callers reach a
 * table either through a public DAO field or through the session's generic entity methods, which
 * look up the DAO by the entity's class. Six DAOs are also exposed under a second field name that
 * holds the same instance, so writes through either name share one identity scope.
 */
package app.database;

import com.jallavio.cloud_keyuan.greendao.ContactEntity;
import com.jallavio.cloud_keyuan.greendao.ContactEntityDao;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntity;
import com.jallavio.cloud_keyuan.greendao.DialRecordEntityDao;
import com.jallavio.cloud_keyuan.greendao.MessageSendEntity;
import com.jallavio.cloud_keyuan.greendao.MessageSendEntityDao;
import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntity;
import com.jallavio.cloud_keyuan.greendao.MessageTemplateEntityDao;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntity;
import com.jallavio.cloud_keyuan.greendao.PhoneStatusEntityDao;
import com.jallavio.cloud_keyuan.greendao.TaskEntity;
import com.jallavio.cloud_keyuan.greendao.TaskEntityDao;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntity;
import com.jallavio.cloud_keyuan.greendao.WechatAddEntityDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * TableSchema.newSession makes these sessions, and each new session gets its own identity scopes,
 * so entities cached in one session are not seen by another.
 */
public class EntitySession extends AbstractDaoSession
{
    /**
     * Each of the seven DAO fields is final and set once in the constructor, and each DAO receives
     * this session when it is built.
     */
    public final ContactEntityDao contactDao;
    
    public final DialRecordEntityDao dialRecordDao;
    
    public final MessageSendEntityDao messageSendDao;
    
    public final MessageTemplateEntityDao messageTemplateDao;
    
    /**
     * PhoneStatusEntity rows are reachable only through this field, because it has no longer-named
     * alias.
     */
    public final PhoneStatusEntityDao phoneStatusDao;
    
    public final TaskEntityDao taskDao;
    
    public final WechatAddEntityDao wechatAddDao;

    /** The same DAOs under the longer names other callers read. */
    public final ContactEntityDao contactEntityDao;

    public final DialRecordEntityDao dialRecordEntityDao;

    public final MessageSendEntityDao messageSendEntityDao;

    public final MessageTemplateEntityDao messageTemplateEntityDao;

    public final TaskEntityDao taskEntityDao;

    public final WechatAddEntityDao wechatAddEntityDao;
    
    /**
     * type decides caching for every DAO: with IdentityScopeType.Session, loading the same key
     * twice in this session returns the same object, while with None each load builds a new one.
     */
    public EntitySession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
    {
        super(db);
        // daoConfigMap must hold an entry for each of the seven DAO classes that TableSchema
        // registers. Each config is copied before its identity scope is set, so the scope belongs
        // to this session and the shared entry in the map is left as it was.
        DaoConfig contactConfig = daoConfigMap.get(ContactEntityDao.class);
        contactConfig = new DaoConfig(contactConfig);
        contactConfig.initIdentityScope(type);
        DaoConfig dialRecordConfig = daoConfigMap.get(DialRecordEntityDao.class);
        dialRecordConfig = new DaoConfig(dialRecordConfig);
        dialRecordConfig.initIdentityScope(type);
        DaoConfig messageSendConfig = daoConfigMap.get(MessageSendEntityDao.class);
        messageSendConfig = new DaoConfig(messageSendConfig);
        messageSendConfig.initIdentityScope(type);
        DaoConfig messageTemplateConfig = daoConfigMap.get(MessageTemplateEntityDao.class);
        messageTemplateConfig = new DaoConfig(messageTemplateConfig);
        messageTemplateConfig.initIdentityScope(type);
        DaoConfig phoneStatusConfig = daoConfigMap.get(PhoneStatusEntityDao.class);
        phoneStatusConfig = new DaoConfig(phoneStatusConfig);
        phoneStatusConfig.initIdentityScope(type);
        DaoConfig taskConfig = daoConfigMap.get(TaskEntityDao.class);
        taskConfig = new DaoConfig(taskConfig);
        taskConfig.initIdentityScope(type);
        DaoConfig wechatAddConfig = daoConfigMap.get(WechatAddEntityDao.class);
        wechatAddConfig = new DaoConfig(wechatAddConfig);
        wechatAddConfig.initIdentityScope(type);
        // The DAOs are built only after every config has its scope, since each DAO takes its table
        // name, columns and identity scope from the config it is given.
        this.contactDao = new ContactEntityDao(contactConfig, this);
        this.dialRecordDao = new DialRecordEntityDao(dialRecordConfig, this);
        this.messageSendDao = new MessageSendEntityDao(messageSendConfig, this);
        this.messageTemplateDao = new MessageTemplateEntityDao(messageTemplateConfig, this);
        this.phoneStatusDao = new PhoneStatusEntityDao(phoneStatusConfig, this);
        this.taskDao = new TaskEntityDao(taskConfig, this);
        this.wechatAddDao = new WechatAddEntityDao(wechatAddConfig, this);
        // The aliases are assigned from the fields just set, so for example contactEntityDao ==
        // contactDao holds. Changing one of these assignments without its partner would split
        // callers across two DAOs.
        this.contactEntityDao = this.contactDao;
        this.dialRecordEntityDao = this.dialRecordDao;
        this.messageSendEntityDao = this.messageSendDao;
        this.messageTemplateEntityDao = this.messageTemplateDao;
        this.taskEntityDao = this.taskDao;
        this.wechatAddEntityDao = this.wechatAddDao;
        // Registration maps each entity class to its DAO, so session.insert(contact) finds
        // contactDao through contact.getClass(). An entity class left unregistered cannot be used
        // with those generic calls.
        registerDao(ContactEntity.class, this.contactDao);
        registerDao(DialRecordEntity.class, this.dialRecordDao);
        registerDao(MessageSendEntity.class, this.messageSendDao);
        registerDao(MessageTemplateEntity.class, this.messageTemplateDao);
        registerDao(PhoneStatusEntity.class, this.phoneStatusDao);
        registerDao(TaskEntity.class, this.taskDao);
        registerDao(WechatAddEntity.class, this.wechatAddDao);
    }
}
