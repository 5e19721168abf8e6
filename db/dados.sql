-- Rows a fresh local database needs to start the program (load after schema.sql):
--   psql -h 127.0.0.1 -U postgres -d <db> -f db/dados.sql
-- One company (1), one branch (1) whose televendas URL (PRC_FILIAL_SRV_TELE.SRV, CD_SRV 0, read as
-- Filial.getUrlTelevendas) points at the televendas stand-in, their key/value parameters, and one
-- employee who signs in with code 1 and password 1234 (FP_FUNC.SENHA is compared as plain text), and one
-- customer; the document types of the prescription screen.
-- Each insert is skipped when its row is already there, so the file can be loaded twice.

INSERT INTO glb_cid (cd_cid, ds_cid, uf, cep)
SELECT 1, 'SAO PAULO', 'SP', '01000000'
WHERE NOT EXISTS (SELECT 1 FROM glb_cid WHERE cd_cid = 1);

INSERT INTO prc_emp (cd_emp, rz_emp, nm_fant, cd_cid, flag_pesq_cartao_fidel, flag_n_desc_vrb_prc_oferta)
SELECT 1, 'FARMACIA EXEMPLO LTDA', 'FARMACIA EXEMPLO', 1, 0, 0
WHERE NOT EXISTS (SELECT 1 FROM prc_emp WHERE cd_emp = 1);

INSERT INTO prc_filial (cd_emp, cd_filial, rz_filial, nm_fant, nm_filial_lista, cgc, cd_cid, end_filial, bairro, cep,
                        flag_desc_vlr, vlr_venda_desc, perc_desc_venda, blq_desc_pgto_prazo, filial_mtz, polo_distr)
SELECT 1, 1, 'FARMACIA EXEMPLO LTDA', 'FARMACIA EXEMPLO CENTRO', 'CENTRO', '00000000000191', 1, 'RUA EXEMPLO, 100', 'CENTRO', '01000000',
       0, 0, 0, 0, 1, 1
WHERE NOT EXISTS (SELECT 1 FROM prc_filial WHERE cd_emp = 1 AND cd_filial = 1);

INSERT INTO prc_filial_srv_tele (cd_emp, cd_filial, cd_srv, srv)
SELECT 1, 1, 0, 'http://127.0.0.1:8091/VendaIntegracaoSRV'
WHERE NOT EXISTS (SELECT 1 FROM prc_filial_srv_tele WHERE cd_emp = 1 AND cd_filial = 1 AND cd_srv = 0);

INSERT INTO est_carimbo_config_filial (cd_filial, orc_tipo_impressao)
SELECT 1, 0
WHERE NOT EXISTS (SELECT 1 FROM est_carimbo_config_filial WHERE cd_filial = 1);

-- Company parameters (ParEmpresa): CD_CHAVE camel-cased gives the field, VALOR is cast to its type.
INSERT INTO prc_emp_config (cd_emp, cd_chave, valor)
SELECT 1, v.cd_chave, v.valor
FROM (VALUES ('TEMPO_SECAO', '30'), ('PRODUTO_ADD_TAXA_ENTREGA', '9001')) AS v (cd_chave, valor)
WHERE NOT EXISTS (SELECT 1 FROM prc_emp_config c WHERE c.cd_emp = 1 AND c.cd_chave = v.cd_chave);

-- Branch parameters (ParAplicacao): booleans are "1" (true) or "0".
INSERT INTO prc_filial_config (cd_emp, cd_filial, cd_chave, valor)
SELECT 1, 1, v.cd_chave, v.valor
FROM (VALUES ('CAD_CLI', '1'),
             ('CAD_MED', '1'),
             ('CAD_CARTAO_CLI', '1'),
             ('ENTREGA_TELEVENDAS', '1'),
             ('VALIDA_CEP', '0'),
             ('FIDELIDADE_BEMMAIS_LIBERADA_PARA_FILIAL', '1')) AS v (cd_chave, valor)
WHERE NOT EXISTS (SELECT 1 FROM prc_filial_config c WHERE c.cd_emp = 1 AND c.cd_filial = 1 AND c.cd_chave = v.cd_chave);

-- The employee: cargo type 1 (salesman), active (STS_FUN 0), user 1 with access to branch 1.
INSERT INTO fp_cargo (cd_emp, cd_cargo, tp_cargo, perc_desc)
SELECT 1, 1, 1, 0
WHERE NOT EXISTS (SELECT 1 FROM fp_cargo WHERE cd_emp = 1 AND cd_cargo = 1);

INSERT INTO glb_usu (cd_usu, nm_usu)
SELECT 1, 'ATENDENTE'
WHERE NOT EXISTS (SELECT 1 FROM glb_usu WHERE cd_usu = 1);

INSERT INTO glb_usu_filial (cd_emp, cd_filial, cd_usu)
SELECT 1, 1, 1
WHERE NOT EXISTS (SELECT 1 FROM glb_usu_filial WHERE cd_usu = 1 AND cd_filial = 1);

INSERT INTO fp_func (cd_emp, cd_fun, nm_fun, sts_fun, cd_cargo, cd_func_usu, senha, libera_desc)
SELECT 1, 1, 'ATENDENTE', 0, 1, 1, '1234', 0
WHERE NOT EXISTS (SELECT 1 FROM fp_func WHERE cd_emp = 1 AND cd_fun = 1);

-- The delivery-fee product (PRODUTO_ADD_TAXA_ENTREGA) that the televendas delivery screen adds to the order.
INSERT INTO est_prod (cd_emp, cd_prod, ds_prod, sts_prod, apres_qt_vd)
SELECT 1, 9001, 'TAXA DE ENTREGA', 0, 1
WHERE NOT EXISTS (SELECT 1 FROM est_prod WHERE cd_emp = 1 AND cd_prod = 9001);

INSERT INTO est_prod_cpl (cd_emp, cd_filial, cd_prod, qt_est, sts_prod, tp_prod, vlr_custo, flag_verba_descon)
SELECT 1, 1, 9001, 0, 0, 0, 0, 0
WHERE NOT EXISTS (SELECT 1 FROM est_prod_cpl WHERE cd_emp = 1 AND cd_filial = 1 AND cd_prod = 9001);

INSERT INTO est_prod_preco (cd_emp, cd_filial, cd_prod, vlr_tabela)
SELECT 1, 1, 9001, 0
WHERE NOT EXISTS (SELECT 1 FROM est_prod_preco WHERE cd_emp = 1 AND cd_filial = 1 AND cd_prod = 9001);

-- A customer whose CPF has promotions in the promotions stand-in's file (the loyalty slip).
INSERT INTO rc_cli (cd_emp, cd_filial, cd_cli, cgc_cpf, rz_cli, nm_fant, pessoa, esp_cli, sts_cli, cd_cid, end_cli, bairro, cep,
                    numero, ddd_tel, tel)
SELECT 1, 1, 500, '28641597328', 'CARLOS OLIVEIRA', 'CARLOS', 0, 0, 0, 1, 'AVENIDA PAULISTA', 'BELA VISTA', '01310100',
       '1000', '11', '3333-4444'
WHERE NOT EXISTS (SELECT 1 FROM rc_cli WHERE cd_emp = 1 AND cd_cli = 500);

-- The document types and issuing bodies that the prescription screen (TelaReceita) lists.
INSERT INTO est_sngpc_tipo_doc (cd_tp_doc, ds_tp_doc)
SELECT v.cd_tp_doc, v.ds_tp_doc
FROM (VALUES (1, 'CARTEIRA DE REGISTRO PROFISSIONAL'), (2, 'CARTEIRA DE IDENTIDADE')) AS v (cd_tp_doc, ds_tp_doc)
WHERE NOT EXISTS (SELECT 1 FROM est_sngpc_tipo_doc t WHERE t.cd_tp_doc = v.cd_tp_doc);

INSERT INTO est_sngpc_org_exp_doc (cd_org_exp, sigla_org_exp)
SELECT v.cd_org_exp, v.sigla_org_exp
FROM (VALUES (1, 'SSP'), (50, 'OUTROS')) AS v (cd_org_exp, sigla_org_exp)
WHERE NOT EXISTS (SELECT 1 FROM est_sngpc_org_exp_doc o WHERE o.cd_org_exp = v.cd_org_exp);
