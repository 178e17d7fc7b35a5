/*
 * Adds batch insert, batch update and batch physical delete to the MyBatis-Plus base mapper, each
 * binding its argument under the parameter name list and returning an int.
 */
package cn.zenmerex.common.database.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MeteorBaseMapper<T> extends BaseMapper<T> {

    int batchInsert(@Param("list") List<T> list);

    int batchUpdate(@Param("list") List<T> list);

    int batchPhysicalDelete(@Param("list") Collection<? extends Serializable> ids);

}
