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
 * Holds one DAO per entity table, each bound to this session. Entity-level calls on the session
 * are routed through these DAOs.
 */
public class EntitySession extends AbstractDaoSession
{
    public final ContactEntityDao contactDao;
    
    public final DialRecordEntityDao dialRecordDao;
    
    public final MessageSendEntityDao messageSendDao;
    
    public final MessageTemplateEntityDao messageTemplateDao;
    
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
    
    public EntitySession(Database paramDatabase, IdentityScopeType paramIdentityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> paramMap)
    {
        super(paramDatabase);
        // paramMap must hold an entry for each of the seven DAO classes that TableSchema
        // registers. Each config is copied before its identity scope is set, so the scope belongs
        // to this session and the shared entry in the map is left as it was.
        DaoConfig localDaoConfig1 = paramMap.get(ContactEntityDao.class);
        localDaoConfig1 = new DaoConfig(localDaoConfig1);
        // The scope type decides whether entities loaded by key are cached. A session scope
        // returns the same instance for the same key while this session lives.
        localDaoConfig1.initIdentityScope(paramIdentityScopeType);
        DaoConfig localDaoConfig2 = paramMap.get(DialRecordEntityDao.class);
        localDaoConfig2 = new DaoConfig(localDaoConfig2);
        localDaoConfig2.initIdentityScope(paramIdentityScopeType);
        DaoConfig localDaoConfig3 = paramMap.get(MessageSendEntityDao.class);
        localDaoConfig3 = new DaoConfig(localDaoConfig3);
        localDaoConfig3.initIdentityScope(paramIdentityScopeType);
        DaoConfig localDaoConfig4 = paramMap.get(MessageTemplateEntityDao.class);
        localDaoConfig4 = new DaoConfig(localDaoConfig4);
        localDaoConfig4.initIdentityScope(paramIdentityScopeType);
        DaoConfig localDaoConfig5 = paramMap.get(PhoneStatusEntityDao.class);
        localDaoConfig5 = new DaoConfig(localDaoConfig5);
        localDaoConfig5.initIdentityScope(paramIdentityScopeType);
        DaoConfig localDaoConfig6 = paramMap.get(TaskEntityDao.class);
        localDaoConfig6 = new DaoConfig(localDaoConfig6);
        localDaoConfig6.initIdentityScope(paramIdentityScopeType);
        DaoConfig localDaoConfig7 = paramMap.get(WechatAddEntityDao.class);
        localDaoConfig7 = new DaoConfig(localDaoConfig7);
        localDaoConfig7.initIdentityScope(paramIdentityScopeType);
        // The DAOs are built only after every config is ready. Passing this lets each DAO reach
        // back to its session.
        this.contactDao = new ContactEntityDao(localDaoConfig1, this);
        this.dialRecordDao = new DialRecordEntityDao(localDaoConfig2, this);
        this.messageSendDao = new MessageSendEntityDao(localDaoConfig3, this);
        this.messageTemplateDao = new MessageTemplateEntityDao(localDaoConfig4, this);
        this.phoneStatusDao = new PhoneStatusEntityDao(localDaoConfig5, this);
        this.taskDao = new TaskEntityDao(localDaoConfig6, this);
        this.wechatAddDao = new WechatAddEntityDao(localDaoConfig7, this);
        this.contactEntityDao = this.contactDao;
        this.dialRecordEntityDao = this.dialRecordDao;
        this.messageSendEntityDao = this.messageSendDao;
        this.messageTemplateEntityDao = this.messageTemplateDao;
        this.taskEntityDao = this.taskDao;
        this.wechatAddEntityDao = this.wechatAddDao;
        // Maps each entity class to its DAO so that session calls such as insert(entity) find it.
        // An entity class missing here cannot be handled through the session.
        registerDao(ContactEntity.class, this.contactDao);
        registerDao(DialRecordEntity.class, this.dialRecordDao);
        registerDao(MessageSendEntity.class, this.messageSendDao);
        registerDao(MessageTemplateEntity.class, this.messageTemplateDao);
        registerDao(PhoneStatusEntity.class, this.phoneStatusDao);
        registerDao(TaskEntity.class, this.taskDao);
        registerDao(WechatAddEntity.class, this.wechatAddDao);
    }
}
