/*
 * Lets subclasses supply the values MyBatis-Plus fills in automatically on insert and update. Each
 * hook asks the subclass for a map of property name to value and sets every entry on the entity's
 * MetaObject.
 */
package cn.zenmerex.common.database.handler;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;

import java.util.Map;

import org.apache.ibatis.reflection.MetaObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractMetaObjectHandler implements MetaObjectHandler {

    private static final Logger log = LoggerFactory.getLogger(AbstractMetaObjectHandler.class);

    @Override
    public void insertFill(MetaObject metaObject) {
        // The subclass must return a non-null map; a null map throws here and aborts the insert.
        Map<String, Object> map = this.insertProperties();
        map.forEach((key, value) -> {
            this.setFieldValByName(key, value, metaObject);
        });
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        Map<String, Object> map = this.updateProperties();
        map.forEach((key, value) -> {
            this.setFieldValByName(key, value, metaObject);
        });
    }

    public abstract Map<String, Object> insertProperties();

    public abstract Map<String, Object> updateProperties();
}
